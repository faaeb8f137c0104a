package dranoto;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote operations of the service. Every call takes the account user and access key as its first
 * two arguments, and transport or SOAP failures surface as RemoteException.
 */
public interface DalvoroPlusWSPortType extends Remote {

    // Start PAC Methods

    /**
     * Obtiene el PAC actualmente configurado
     */
    public RespConsultaPac getPACActual(String usuario, String claveAcceso) throws RemoteException;

    // End PAC Methods

    // Start CFDI Methods

    /**
     * Metodo para efectuar timbrado
     */
    public RespTimbrarCFDI timbrarCFDI(String usuario, String claveAcceso, String cfdiB64) throws RemoteException;


    /**
     * Metodo para efectuar timbrado
     */
    public RespTimbrarCFDI2 timbrarCFDI2(String usuario, String claveAcceso, String cfdiB64) throws RemoteException;


    /**
     * Metodo para efectuar timbrado de cfdi con addenda
     */
    public RespTimbrarCFDI timbrarCFDIAddenda(String usuario, String claveAcceso, String cfdiB64) throws RemoteException;


    /**
     * Envia un cfdi previamente timbrado a cancelacion
     */
    public RespCancelarCFDI cancelarCFDI(String usuario, String claveAcceso, String rfcEmisor, String uuid, String keyPEM, String cerPEM) throws RemoteException;


    /**
     * Recupera un CFDI previamente timbrado
     */
    public RespRecuperarCFDI recuperarCFDI(String usuario, String claveAcceso, String uuid) throws RemoteException;

    // End  CFDI Methods

}
