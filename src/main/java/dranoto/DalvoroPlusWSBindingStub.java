/*
 * Sends each of the six operations to the remote SOAP service through one generic helper. Every
 * public method passes its response class, the operation name, a space-separated list of parameter
 * names and the argument values to invocar. invocar builds a fresh Axis Call, registers the
 * response class as a bean type and casts the reply. The only state is the endpoint and service
 * stored by the constructor, which every call reads; a stub built with a null endpoint fails on
 * its first operation, not when it is created.
 */
package dranoto;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Binding of the port type: each operation is an RPC/encoded SOAP call in the namespace urn:flo_api,
 * sent to the endpoint address and port name set on this stub.
 */
public class DalvoroPlusWSBindingStub extends Stub implements DalvoroPlusWSPortType {

    /**
     * Makes no network call; the URL is only stored, and it is first used and checked for null
     * when an operation runs.
     */
    public DalvoroPlusWSBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super.service = service;
        super.cachedEndpoint = endpointURL;
    }

    public RespConsultaPac getPACActual(String usuario, String claveAcceso) throws RemoteException {
        return invocar(RespConsultaPac.class, "getPACActual", "usuario claveAcceso", usuario, claveAcceso);
    }

    public RespTimbrarCFDI timbrarCFDI(String usuario, String claveAcceso, String cfdiB64) throws RemoteException {
        return invocar(RespTimbrarCFDI.class, "timbrarCFDI", "usuario claveAcceso cfdiB64", usuario, claveAcceso, cfdiB64);
    }

    public RespTimbrarCFDI2 timbrarCFDI2(String usuario, String claveAcceso, String cfdiB64) throws RemoteException {
        return invocar(RespTimbrarCFDI2.class, "timbrarCFDI2", "usuario claveAcceso cfdiB64", usuario, claveAcceso, cfdiB64);
    }

    /**
     * Shares the RespTimbrarCFDI bean with timbrarCFDI; only the operation name sent differs.
     */
    public RespTimbrarCFDI timbrarCFDIAddenda(String usuario, String claveAcceso, String cfdiB64) throws RemoteException {
        return invocar(RespTimbrarCFDI.class, "timbrarCFDIAddenda", "usuario claveAcceso cfdiB64", usuario, claveAcceso, cfdiB64);
    }

    public RespCancelarCFDI cancelarCFDI(String usuario, String claveAcceso, String rfcEmisor, String uuid, String keyPEM, String cerPEM) throws RemoteException {
        return invocar(RespCancelarCFDI.class, "cancelarCFDI", "usuario claveAcceso rfcEmisor uuid keyPEM cerPEM", usuario, claveAcceso, rfcEmisor, uuid, keyPEM, cerPEM);
    }

    public RespRecuperarCFDI recuperarCFDI(String usuario, String claveAcceso, String uuid) throws RemoteException {
        return invocar(RespRecuperarCFDI.class, "recuperarCFDI", "usuario claveAcceso uuid", usuario, claveAcceso, uuid);
    }

    // The parameters are xsd:strings named as in the port type; the response is a bean registered
    // under urn:flo_api with its class name. A SOAP fault is thrown as AxisFault.
    private <T extends Respuesta> T invocar(Class<T> tipo, String operacion, String parametros, String... valores) throws RemoteException {
        // Checked before the Call is created, so a missing endpoint raises NoEndPointException
        // without touching the service.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call;
        try {
            _call = _createCall();
        } catch (ServiceException e) {
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        _call.setTargetEndpointAddress(super.cachedEndpoint);
        _call.setPortName(super.cachedPortName);
        _call.setOperationStyle(Style.RPC);
        _call.setOperationName(new QName("urn:flo_api", operacion));
        // Names are split on single spaces and paired with valores by position, so both must list
        // the same parameters in the same order; e.g. "usuario claveAcceso uuid" gives three IN
        // parameters for the three values of recuperarCFDI.
        for (String parametro : parametros.split(" ")) {
            _call.addParameter(parametro, XMLType.XSD_STRING, ParameterMode.IN);
        }
        // The XML type name is the class's simple name, e.g. {urn:flo_api}RespTimbrarCFDI2, so
        // renaming a response class changes the type the reply must carry.
        QName tipoXml = new QName("urn:flo_api", tipo.getSimpleName());
        _call.registerTypeMapping(tipo, tipoXml, BeanSerializerFactory.class, BeanDeserializerFactory.class);
        _call.setReturnType(tipoXml, tipo);
        // A reply that deserializes to another class fails this cast with ClassCastException.
        return tipo.cast(_call.invoke(valores));
    }
}
