// Stand-in for Google Play services' bound client: the service interface once connected.
package service;

import android.os.IInterface;

import api.ServiceApi;

public interface ConnectedClient extends ServiceApi.Client {
    IInterface getService();
}
