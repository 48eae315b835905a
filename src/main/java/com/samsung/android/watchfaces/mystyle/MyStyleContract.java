package com.samsung.android.watchfaces.mystyle;

import java.util.ArrayList;

/**
 * This specifies the contract among the View, Presenter, and Model
 */
public interface MyStyleContract {
    /**
     * View side of the contract: the presenter pushes thumbnails to it and asks it to return a
     * result or close the fragment.
     */
    interface MyStyleView {
        void loadThumbnail(ArrayList<String> pathList);
        void sendFragmentResult();
        void sendFragmentClose(String name);
        void setPresenter(MyStyleViewPresenter presenter);
    }

    /**
     * view notify the following
     */
    interface MyStyleViewPresenter {
        void onUIStart();
        void onEdgeSwiped();
        void onButtonClicked();
        void onThumbnailClicked(int currentItemId);
        void onUIEnd();
    }
}
