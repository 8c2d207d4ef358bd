/*
 * Declaration order fixes the ordinals: UserReply is 0, DevReply is 1.
 */
package unnamed;

/**
 * Who wrote a feedback message: the player or the developer.
 */
public enum ReplySource
{
    UserReply,
    DevReply
}
