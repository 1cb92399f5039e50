// Stands in for the host app: told when the user has signed in.
package com.weltetia.common.login;

public interface ILogin {

    void onSuccess(String tag);
}
