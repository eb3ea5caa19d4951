package survey.config;

import json.JsonField;

public final class RuntimeUrlConfig
{

    @JsonField("dfRuntimeUrl")
    private String dfRuntimeUrl;

    /**
     * There is no setter, so the value only arrives through the dfRuntimeUrl JSON field.
     */
    public final String getDfRuntimeUrl()
    {
        return this.dfRuntimeUrl;
    }
}
