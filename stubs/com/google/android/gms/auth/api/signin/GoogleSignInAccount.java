// Stand-in for Play-services' GoogleSignInAccount (sign-in is not rebuilt here): J(json) reads a saved account.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    public final JSONObject json;

    public GoogleSignInAccount(JSONObject json) {
        this.json = json;
    }

    public static GoogleSignInAccount J(String json) throws JSONException {
        return new GoogleSignInAccount(new JSONObject(json));
    }
}
