/*
 * Callback that hands a typed response of type T to onSuccess.
 */
package unnamed;

public interface SuccessListener<T> {
    void onSuccess(T response);
}
