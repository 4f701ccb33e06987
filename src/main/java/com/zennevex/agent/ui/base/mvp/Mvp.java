/*
 * Defines the base model, view and presenter interfaces that each screen's contract extends: View2
 * carries the loading, result and data callbacks, and Presenter carries the start and destroy
 * hooks.
 */
package com.zennevex.agent.ui.base.mvp;

public interface Mvp {

    interface Model {
    }

    interface View2 {
        void showLoading(int type);

        // Without a type, as 0
        default void showLoading() {
            showLoading(0);
        }

        <D> void showResult(D data);

        void hideLoading();

        <E> void showData(E data);

        // showLoading 的默认参数实现,未传 type 时为 0
        final class DefaultArgs {
            public static void showLoading(View2 view, int type, int mask, Object superCall) {
                if (superCall != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
                }
                // Bit 0 of mask marks type as omitted, so mask 1 with type 5 calls showLoading(0),
                // while mask 0 with type 5 passes 5 through.
                view.showLoading((mask & 1) != 0 ? 0 : type);
            }
        }
    }

    interface Presenter {
        void onStart();

        void onDestroy();

    }


}
