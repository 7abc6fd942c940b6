/*
 * Declares an abstract class with no fields, methods or other members.
 */
package app.home;

public abstract class ReservedBaseA
{
}
