/*
 * Plain Java callback with one argument-free onClose method, not tied to IInterface or a binder.
 */
package ads.internal;

public interface OnCloseCallback {
    void onClose();
}
