/*
 * Action kinds passed to OnActionListener with the view acted on.
 */
package unnamed;

public enum ActionType {
    OPEN, DOWNLOAD, BROWSE, PHONE, NEW
}
