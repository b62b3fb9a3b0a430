// Stand-in for Google Play services' Feature: a name, an int version and a long version (-1 when
// absent). app.services.ExtraData is the same record under another name.
package common;

import java.util.Objects;

public class Feature {
    private final String name;
    private final int version;
    private final long longVersion;

    public Feature(String name, int version, long longVersion) {
        this.name = name;
        this.version = version;
        this.longVersion = longVersion;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Feature)) {
            return false;
        }
        Feature other = (Feature) obj;
        // Stricter than the real Feature, which compares name and getVersion().
        return Objects.equals(name, other.name) && version == other.version && longVersion == other.longVersion;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, version, longVersion);
    }
}
