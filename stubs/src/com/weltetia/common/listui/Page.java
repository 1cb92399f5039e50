// Stands in for the host app: a page cursor. It starts at 0 (nothing loaded); getNextPage advances it.
package com.weltetia.common.listui;

public class Page {

    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getNextPage() {
        return ++page;
    }
}
