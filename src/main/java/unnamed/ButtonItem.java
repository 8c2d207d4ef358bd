/*
 * Declares one call that makes an implementation re-position its views on demand.
 */
package unnamed;

// A row that can lay its views out again.
interface ButtonItem {
    void layoutViews();
}
