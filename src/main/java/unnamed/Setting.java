package unnamed;

// One stored setting: a key and its value

public final class Setting {

    private String key;
    private String value;

    /**
     * Settings.put refuses a null key or value.
     */
    public Setting(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() { return key; }
    public final String getValue() { return value; }
}
