// Stand-in for Google Play services' base of local certificate queries.
package internal;

public abstract class CertificateQueryBase implements CertificateQuery {
}
