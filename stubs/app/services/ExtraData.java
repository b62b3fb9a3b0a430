// Stand-in for Google Play services' Feature record under the name ExtraDataCreator uses.
package app.services;

import common.Feature;

public class ExtraData extends Feature {
    public ExtraData(String name, int version, long longVersion) {
        super(name, version, longVersion);
    }
}
