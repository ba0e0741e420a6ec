package pagestack;

/**
 * Holds a stack of pages; closing a page returns to the one below it.
 */
public interface PageHost {
    void closePage(Page page);
}
