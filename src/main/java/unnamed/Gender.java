/*
 * Three fixed gender values. UNKNOWN is declared first, so its ordinal is zero.
 */
package unnamed;

/**
 *  User gender.
 */
public enum Gender {
    UNKNOWN,
    MALE,
    FEMALE;
}
