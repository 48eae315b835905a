package io.grpc;

/**
 * Callback holder that screens hand to their dialogs (the find-my-watch PIN dialog, the SOS
 * contact dialogs): it carries the screen (b_3) and the index that says which screen it is, so
 * the dialog's buttons can reach the screen that opened it.
 */
public final class m_2 {
    public final int a;
    public final Object b_3;

    public m_2(Object target, int index) {
        this.b_3 = target;
        this.a = index;
    }
}
