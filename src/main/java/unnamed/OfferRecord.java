/*
 * Holds one offer's fields plus a string map of some of them, which toJson and toString serialise.
 * The URLs stay out of the map and so out of the JSON.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class OfferRecord{
    /*package*/ String name;
    private int number;
    private String feed;
    /*package*/ String type;
    public String clickUrl;
    /*package*/ String iconUrl;
    /*package*/ String impressionUrl;
    private HashMap attributes;

    /**
     * clickUrl takes the argument passed as subtitle, and impressionUrl takes the one passed as
     * description. number and cpi are stored as text, so number 3 and cpi 0.5 give "Number":"3"
     * and "cpi":"0.5".
     */
    public OfferRecord(String name, int number, String feed, String type, String subtitle, double cpi, String iconUrl, String description) {
        this.name = name;
        this.number = number;
        this.feed = feed;
        this.type = type;
        this.clickUrl = subtitle;
        this.iconUrl = iconUrl;
        this.impressionUrl = description;
        this.attributes = new HashMap();
        this.attributes.put("Name",this.name);
        this.attributes.put("Feed",this.feed);
        this.attributes.put("Number",String.valueOf(this.number));
        this.attributes.put("Type",this.type);
        this.attributes.put("cpi",String.valueOf(cpi));
    }

    public final String toJson(){
        // Key order follows the HashMap and is not fixed between runs.
        return new JSONObject(this.attributes).toString();
    }

    @Override
    public final String toString(){
        return toJson();
    }

    public final void setImpressionResult(int impressionResult){
        // Adds the key on the first call and overwrites it on later ones. The value appears in
        // every JSON produced afterwards.
        this.attributes.put("impressionResult",String.valueOf(impressionResult));
    }
}
