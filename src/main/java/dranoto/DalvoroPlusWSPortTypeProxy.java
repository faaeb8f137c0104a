/*
 * Wraps the locator's stub behind the DalvoroPlusWSPortType interface, creating the stub lazily
 * and keeping the endpoint address in step with it. Initialisation asks a new DalvoroPlusWSLocator
 * for the stub. If an endpoint was supplied, it is written into the stub's endpoint property;
 * otherwise the stub's default address is read back into _endpoint. Each service method retries
 * initialisation while the stub is null and then delegates the call with its arguments unchanged.
 */
package dranoto;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

public class DalvoroPlusWSPortTypeProxy implements DalvoroPlusWSPortType {
    /**
     * Null until a constructor supplies a value or a successful initialisation copies the stub's
     * own address into it.
     */
    private String _endpoint = null;
    private DalvoroPlusWSPortType dalvoroPlusWSPortType = null;

    public DalvoroPlusWSPortTypeProxy() {
        _initDalvoroPlusWSPortTypeProxy();
    }

    public DalvoroPlusWSPortTypeProxy(String endpoint) {
        _endpoint = endpoint;
        _initDalvoroPlusWSPortTypeProxy();
    }

    /**
     * A ServiceException leaves the stub null without any report. The locator can also return
     * null, so this method may run again on each later call.
     */
    private void _initDalvoroPlusWSPortTypeProxy() {
        try {
            dalvoroPlusWSPortType = (new DalvoroPlusWSLocator()).getDalvoroPlusWSPort();
            if (dalvoroPlusWSPortType != null) {
                if (_endpoint != null)
                    ((Stub) dalvoroPlusWSPortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
                else
                    _endpoint = (String) ((Stub) dalvoroPlusWSPortType)._getProperty("javax.xml.rpc.service.endpoint.address");
            }

        } catch (ServiceException e) {
        }
    }

    public String getEndpoint() {
        return _endpoint;
    }

    /**
     * Changes a live stub at once. With no stub yet, the stored value is applied when
     * initialisation next succeeds, because initialisation pushes a non-null _endpoint into the
     * new stub.
     */
    public void setEndpoint(String endpoint) {
        _endpoint = endpoint;
        if (dalvoroPlusWSPortType != null)
            ((Stub) dalvoroPlusWSPortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);

    }

    /**
     * Attempts initialisation when no stub exists, and the result can still be null.
     */
    public DalvoroPlusWSPortType getDalvoroPlusWSPortType() {
        if (dalvoroPlusWSPortType == null)
            _initDalvoroPlusWSPortTypeProxy();
        return dalvoroPlusWSPortType;
    }

    /**
     * Every method below follows the same pattern: initialise lazily, then call the stub directly,
     * letting its RemoteException reach the caller.
     */
    public RespConsultaPac getPACActual(String usuario, String claveAcceso) throws RemoteException {
        if (dalvoroPlusWSPortType == null)
            _initDalvoroPlusWSPortTypeProxy();
        return dalvoroPlusWSPortType.getPACActual(usuario, claveAcceso);
    }

    public RespTimbrarCFDI timbrarCFDI(String usuario, String claveAcceso, String cfdiB64) throws RemoteException {
        if (dalvoroPlusWSPortType == null)
            _initDalvoroPlusWSPortTypeProxy();
        return dalvoroPlusWSPortType.timbrarCFDI(usuario, claveAcceso, cfdiB64);
    }

    public RespTimbrarCFDI2 timbrarCFDI2(String usuario, String claveAcceso, String cfdiB64) throws RemoteException {
        if (dalvoroPlusWSPortType == null)
            _initDalvoroPlusWSPortTypeProxy();
        return dalvoroPlusWSPortType.timbrarCFDI2(usuario, claveAcceso, cfdiB64);
    }

    public RespTimbrarCFDI timbrarCFDIAddenda(String usuario, String claveAcceso, String cfdiB64) throws RemoteException {
        if (dalvoroPlusWSPortType == null)
            _initDalvoroPlusWSPortTypeProxy();
        return dalvoroPlusWSPortType.timbrarCFDIAddenda(usuario, claveAcceso, cfdiB64);
    }

    public RespCancelarCFDI cancelarCFDI(String usuario, String claveAcceso, String rfcEmisor, String uuid, String keyPEM, String cerPEM) throws RemoteException {
        if (dalvoroPlusWSPortType == null)
            _initDalvoroPlusWSPortTypeProxy();
        return dalvoroPlusWSPortType.cancelarCFDI(usuario, claveAcceso, rfcEmisor, uuid, keyPEM, cerPEM);
    }

    public RespRecuperarCFDI recuperarCFDI(String usuario, String claveAcceso, String uuid) throws RemoteException {
        if (dalvoroPlusWSPortType == null)
            _initDalvoroPlusWSPortTypeProxy();
        return dalvoroPlusWSPortType.recuperarCFDI(usuario, claveAcceso, uuid);
    }


}
