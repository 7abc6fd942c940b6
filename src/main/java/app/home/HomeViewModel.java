package app.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * What the home screens share within their activity: a menu code to open, and a flag whose false
 * value pauses the timed scrolling.
 */
public class HomeViewModel extends ViewModel {
    private final MutableLiveData<String> menuCode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> autoScroll = new MutableLiveData<>();

    public LiveData<String> getMenuCode() {
        return menuCode;
    }

    /**
     * Observers are told on every tap, even when the code is the same as before.
     */
    public void setMenuCode(String code) {
        menuCode.setValue(code);
    }

    public LiveData<Boolean> getAutoScroll() {
        return autoScroll;
    }

    /**
     * Banners call this with false on every touch.
     */
    public void setAutoScroll(Boolean enabled) {
        autoScroll.setValue(enabled);
    }
}
