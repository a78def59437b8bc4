// Stand-in for Forge's ForgeConfigSpec: values kept in memory, each at its default until set.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    /** The values by their path, sections joined with dots. */
    public final Map<String, BooleanValue> values;

    private ForgeConfigSpec(Map<String, BooleanValue> values) {
        this.values = values;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, BooleanValue> values = new LinkedHashMap<>();

        public Builder push(String section) {
            this.path.add(section);
            return this;
        }

        public Builder pop() {
            this.path.remove(this.path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> key = new ArrayList<>(this.path);
            key.add(name);
            BooleanValue value = new BooleanValue(defaultValue);
            this.values.put(String.join(".", key), value);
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

        public Boolean get() {
            return this.value;
        }

        public void set(Boolean value) {
            this.value = value;
        }
    }
}
