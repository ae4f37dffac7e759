/*
 * Starts a login check. The constructor pairs a view with an EnergyApi validator, and checkLogin
 * sends a fetch whose LoginCallback reads both fields back to judge the answer and update the
 * view.
 */
package com.alrovel.dz.account;

import android.content.Context;
import com.alrovel.dz.activity.view.Refreshable;
import com.alrovel.dz.api2.Fetchable;
import com.alrovel.dz.d.api.EnergyApi;

public class LoginManager {
    Refreshable activity;
    Fetchable validator;

    public LoginManager(Refreshable refreshable) {
        this.activity = refreshable;
        this.validator = new EnergyApi();
    }

    public void checkLogin(Context c) {
        LoginCallback callback = new LoginCallback(this, true, c);
        this.validator.fetchItems(callback);
    }
}
