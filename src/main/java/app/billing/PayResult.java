package app.billing;

import json.JsonKey;

/**
 * 0 means success. 20001 triggers a retry. -123 is set locally after retries run out.
 */
public final class PayResult {
    @JsonKey("tpgz")
    public int resultCode;
}
