package com.samsung.android.numbersync.restapimanager.restapiinterfaces;

import androidx.annotation.NonNull;

/**
 * Interface used for all classes that support the conversion from a Data Model of Type {@link ServerDataModel} to
 * a Data Model of Type {@link AppDataModel}
 *
 * @param <ServerDataModel> Type of Data Model provided by the server
 * @param <AppDataModel> Type of Data Model provided by the Twinning App
 */
public interface DataModelConverter<ServerDataModel, AppDataModel> {
    /**
     * Returns a Data Model conforming to the Twinning App requirements.
     *
     * @param serverDataModel Data Model provided by the server
     * @return Data Model provided by the Twinning App
     */
    @NonNull
    AppDataModel convertResponse(ServerDataModel serverDataModel);
}
