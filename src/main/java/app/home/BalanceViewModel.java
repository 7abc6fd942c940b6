package app.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * A request to show the member's figures again from the session.
 */
public class BalanceViewModel extends ViewModel {
    private final MutableLiveData<Boolean> refreshBalance = new MutableLiveData<>();

    public LiveData<Boolean> getRefreshBalance() {
        return refreshBalance;
    }

    public void setRefreshBalance(Boolean refresh) {
        // setValue must run on the main thread; observers are told again even when the same value
        // repeats.
        refreshBalance.setValue(refresh);
    }
}
