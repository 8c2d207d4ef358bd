/*
 * Holds ad offer records built from a JSON array and finds them by click URL. addOffers appends
 * one record per array element and passes that element's array index into the record. The lookup
 * and removal methods compare each record's clickUrl with equals.
 */
package com.ironsource.mobilcore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.OfferRecord;

/**
 * List of available offers
 * 
 */
public class OffersList extends ArrayList<OfferRecord> {
	private static final long serialVersionUID = 1L;

	/**
	 * j is stepped back after each removal, so the element shifted into slot j is checked too.
	 * Every match is removed; for example, matches at 1 and 2 both go.
	 */
	public final void removeByClickUrl(String key) {
		for (int j = 0; j < size(); ++j) {
			if (get(j).clickUrl.equals(key))
				remove(j--);
		}
	}
	
	/**
	 * Returns the index of the first match, or -1 when no record matches.
	 */
	public final int indexOfClickUrl(String key) {
		for (int j = 0; j < size(); ++j) {
			if (get(j).clickUrl.equals(key))
				return j;
		}

		return -1;
	}
	
	public final OfferRecord findByClickUrl(String key) {
		final int index = indexOfClickUrl(key);

		// Gives null when indexOfClickUrl finds no match.
		return (index == -1) ? null : get(index);
	}

	public final void addOffers(JSONArray array) {
		for (int counter = 0; counter < array.length(); ++counter) {
			final JSONObject offer = array.optJSONObject(counter);

			// Missing fields get defaults: type "Market", cpi 0, and empty img and impression. The
			// loop counter is the record's position argument.
			final OfferRecord record = new OfferRecord(offer.optString("title"), counter, offer.optString("aff"), offer.optString("type", "Market"), offer.optString("click"), offer.optDouble("cpi",0), offer.optString("img", ""), offer.optString("impression", ""));

			add(record);
		}
	}
}
