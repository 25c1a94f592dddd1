/*
 * Exposes the services list to observers as LiveData, fetched once when the view model is created,
 * using the application context.
 */
package com.tallavia.barberapp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.tallavia.barberapp.model.ServicesModal;
import com.tallavia.barberapp.services.ServiceHandler;

import java.util.List;

public class CustomerHomeViewModal extends AndroidViewModel {

    private final LiveData<List<ServicesModal>> servicesListObservable;

    public CustomerHomeViewModal(@NonNull Application application) {
        super(application);

        // Fetching in the constructor means each view model instance requests the list once, and
        // later calls to getProjectListObservable return that same LiveData.
        servicesListObservable = ServiceHandler.getServicesList(application.getApplicationContext());
    }

    /* Returns the observable list of services */
    public LiveData<List<ServicesModal>> getProjectListObservable() {
        return servicesListObservable;
    }
}
