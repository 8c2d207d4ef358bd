/*
 * Request body built from a parameter map. getParamString serializes the map, together with the
 * extra string, to JSON text. getJsonBody returns null, so the data travels only as that string.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * MAP类型的请求数据重载RequestBody
 * 
 *
 */
public final class MapRequestBody  extends RequestBody {
	
	private Map mParams;
	
	public MapRequestBody(Map params) {
		super("");
		mParams = params;
	}

	@Override
	public final JSONObject getJsonBody() {
		return null;
	}

	@Override
	public final String getTag() {
		return TAG;
	}

	@Override
	public final String getParamString() {
		return JsonUtils.mapToJson(mParams, extra).toString();
	}

	@Override
	public final void setExtra(String extra) {
		this.extra = extra;
	}
}
