// Stand-in for Google Play services' ClientSettings (account, scopes): telemetry uses none.
package service;

public final class ClientSettings {
}
