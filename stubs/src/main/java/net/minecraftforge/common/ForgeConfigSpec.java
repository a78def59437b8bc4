// Stand-in for Forge's ForgeConfigSpec: values in memory, at their default until set.
package net.minecraftforge.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForgeConfigSpec {
    /** The values by their path, sections joined with dots. */
    public final Map<String, BooleanValue> values;

    private ForgeConfigSpec(Map<String, BooleanValue> values) {
        this.values = values;
    }

    public static class Builder {
        private String path = "";
        private final Map<String, BooleanValue> values = new LinkedHashMap<>();

        public Builder push(String section) {
            this.path += section + ".";
            return this;
        }

        public Builder pop() {
            this.path = this.path.substring(0, this.path.lastIndexOf('.', this.path.length() - 2) + 1);
            return this;
        }

        /**
         * Drops the comment, which Forge keeps for the config file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue value = new BooleanValue(defaultValue);
            this.values.put(this.path + name, value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(this.values);
        }
    }

    public static class BooleanValue {
        private Boolean value;

        private BooleanValue(Boolean value) {
            this.value = value;
        }

        /**
         * Returns the default until set, whereas Forge's value throws until its config is loaded.
         */
        public Boolean get() {
            return this.value;
        }

        public void set(Boolean value) {
            this.value = value;
        }
    }
}
