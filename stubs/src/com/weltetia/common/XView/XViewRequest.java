// Stands in for the host app: a request a web layer's page makes of the app (none here: no page runs).
package com.weltetia.common.XView;

public class XViewRequest {
}
