package billing.sku;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one SKU's JSON. The raw string is kept next to the parsed object so that equality and
 * hashing use the exact text received.
 */
public class SkuDetails {

    public final String originalJson;
    public final JSONObject json;

    public static class SkuDetailsResult {
        public final int responseCode;
        public final String debugMessage;
        public List<SkuDetails> skuDetailsList;

        public SkuDetailsResult(int responseCode, String debugMessage, List<SkuDetails> skuDetailsList) {
            this.responseCode = responseCode;
            this.debugMessage = debugMessage;
            this.skuDetailsList = skuDetailsList;
        }
    }

    /**
     * Creates a SkuDetails object from the given JSON string.
     *
     * @throws JSONException if the string cannot be parsed as JSON.
     */
    public SkuDetails(String skuDetailsJsonString) throws JSONException {
        originalJson = skuDetailsJsonString;
        json = new JSONObject(originalJson);
    }

    /**
     * Returns the {@code skuDetailsToken} value of the JSON, or an empty string if it is absent.
     */
    public String getSkuDetailsToken() {
        return json.optString("skuDetailsToken");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SkuDetails)) {
            return false;
        }
        SkuDetails other = (SkuDetails) o;
        // Compares the raw text, so the same fields written in a different order or with different
        // spacing count as unequal.
        return TextUtils.equals(originalJson, other.originalJson);
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, which keeps equal objects' hashes equal.
        return originalJson.hashCode();
    }

    @Override
    public String toString() {
        String content = String.valueOf(originalJson);
        return content.length() != 0 ? "SkuDetails: ".concat(content) : new String("SkuDetails: ");
    }
}
