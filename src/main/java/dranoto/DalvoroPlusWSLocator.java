/*
 * Builds Axis client stubs for the single DalvoroPlusWSPort port, and DalvoroPlusWSPortTypeProxy
 * wraps these stubs. The endpoint address and the WSDD port name are mutable instance fields that
 * are read each time a stub is built, so their setters affect only stubs created later. The typed
 * getter and the getPort overloads each construct a DalvoroPlusWSBindingStub, with this locator as
 * its service, and stamp the current port name on it.
 */
package dranoto;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class DalvoroPlusWSLocator extends Service implements DalvoroPlusWS {

    public DalvoroPlusWSLocator() {
    }


    public DalvoroPlusWSLocator(EngineConfiguration config) {
        super(config);
    }

    public DalvoroPlusWSLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for DalvoroPlusWSPort
    private String DalvoroPlusWSPort_address = "https://facturaloplus.com/pruebas/system/ws/ws.facturaplus.php";

    public String getDalvoroPlusWSPortAddress() {
        return DalvoroPlusWSPort_address;
    }

    // The WSDD service name defaults to the port name.
    private String DalvoroPlusWSPortWSDDServiceName = "DalvoroPlusWSPort";

    public String getDalvoroPlusWSPortWSDDServiceName() {
        return DalvoroPlusWSPortWSDDServiceName;
    }

    /**
     * The name set here becomes the port name of every stub created afterwards.
     */
    public void setDalvoroPlusWSPortWSDDServiceName(String name) {
        DalvoroPlusWSPortWSDDServiceName = name;
    }

    /**
     * The address is read at call time, so setDalvoroPlusWSPortEndpointAddress affects only
     * stubs created afterwards. A malformed address becomes a ServiceException.
     */
    public DalvoroPlusWSPortType getDalvoroPlusWSPort() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(DalvoroPlusWSPort_address);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getDalvoroPlusWSPort(endpoint);
    }

    /**
     * An AxisFault is swallowed and returned as null rather than thrown, so callers must check the
     * result for null.
     */
    public DalvoroPlusWSPortType getDalvoroPlusWSPort(URL portAddress) throws ServiceException {
        try {
            DalvoroPlusWSBindingStub _stub = new DalvoroPlusWSBindingStub(portAddress, this);
            _stub.setPortName(getDalvoroPlusWSPortWSDDServiceName());
            return _stub;
        } catch (AxisFault e) {
            return null;
        }
    }

    public void setDalvoroPlusWSPortEndpointAddress(String address) {
        DalvoroPlusWSPort_address = address;
    }


    /**
     * Any interface assignable to DalvoroPlusWSPortType gets a stub. Failures such as a malformed
     * address are wrapped in ServiceException, and so is the NullPointerException that
     * isAssignableFrom throws for a null interface.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            if (DalvoroPlusWSPortType.class.isAssignableFrom(serviceEndpointInterface)) {
                DalvoroPlusWSBindingStub _stub = new DalvoroPlusWSBindingStub(new URL(DalvoroPlusWSPort_address), this);
                _stub.setPortName(getDalvoroPlusWSPortWSDDServiceName());
                return _stub;
            }
        } catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }


    /**
     * A local part of DalvoroPlusWSPort ignores the interface argument and may yield null through
     * the typed getter. Any other name must still pass the interface check, and then that QName
     * replaces the stub's port name.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        if ("DalvoroPlusWSPort".equals(inputPortName)) {
            return getDalvoroPlusWSPort();
        } else {
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("urn:flo_api", "DalvoroPlusWS");
    }

    /**
     * Created on the first getPorts call and reused afterwards.
     */
    private HashSet ports = null;

    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("urn:flo_api", "DalvoroPlusWSPort"));
        }
        return ports.iterator();
    }


    /**
     * Only the exact local name DalvoroPlusWSPort is accepted, and it changes the address used by
     * later stub creation.
     */
    public void setEndpointAddress(String portName, String address) throws ServiceException {

        if ("DalvoroPlusWSPort".equals(portName)) {
            setDalvoroPlusWSPortEndpointAddress(address);
        } else { // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // The namespace is ignored, and a null portName throws NullPointerException here.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
