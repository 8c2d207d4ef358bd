package unnamed;

/**
 * Type of PromoterRequest.loader; nothing in the code creates one or calls it.
 */
public final class PreloadLoader {
}
