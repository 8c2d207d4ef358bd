/*
 * Error marker for a conversation item. None means there is no error.
 */
package unnamed;

/**
 * PureFail: the first message of the conversation never reached the server.
 */
public enum ItemErrorType
{
    None,
    PureFail
}
