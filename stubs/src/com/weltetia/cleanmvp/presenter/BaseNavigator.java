// Stands in for the host app: the navigator base of its MVP framework (the module's navigator adds every member).
package com.weltetia.cleanmvp.presenter;

public class BaseNavigator {
}
