/*
 * Declares the JAX-RPC service contract that hands out DalvoroPlusWSPortType stubs, either at the
 * configured address or at a caller-supplied URL.
 */
package dranoto;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface DalvoroPlusWS extends Service {
    public String getDalvoroPlusWSPortAddress();

    public DalvoroPlusWSPortType getDalvoroPlusWSPort() throws ServiceException;

    public DalvoroPlusWSPortType getDalvoroPlusWSPort(URL portAddress) throws ServiceException;
}
