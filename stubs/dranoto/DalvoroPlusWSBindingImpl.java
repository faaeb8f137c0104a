/*
 * Stand-in for the remote stamping service, deployed by server-config.wsdd on Axis's
 * SimpleAxisServer. It stamps without SAT seal and keeps what it stamped in memory only.
 */
package dranoto;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.axis.MessageContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DalvoroPlusWSBindingImpl implements DalvoroPlusWSPortType {
    private static final String[] DENEGADO = {"401", "Usuario o clave de acceso incorrectos", null};
    private static final String[] DESCONOCIDO = {"404", "UUID no timbrado", null};

    // UUID -> {Rfc del emisor, CFDI timbrado, fecha de cancelacion}
    private static final Map<String, String[]> timbrados = Collections.synchronizedMap(new HashMap<>());

    public RespConsultaPac getPACActual(String usuario, String claveAcceso) {
        return responder(new RespConsultaPac(), acceso(usuario, claveAcceso) ? new String[] {"200", "PAC actual", (String) opcion("pac")} : DENEGADO);
    }

    public RespTimbrarCFDI timbrarCFDI(String usuario, String claveAcceso, String cfdiB64) {
        return responder(new RespTimbrarCFDI(), acceso(usuario, claveAcceso) ? timbrar(cfdiB64) : DENEGADO);
    }

    public RespTimbrarCFDI2 timbrarCFDI2(String usuario, String claveAcceso, String cfdiB64) {
        return responder(new RespTimbrarCFDI2(), acceso(usuario, claveAcceso) ? timbrar(cfdiB64) : DENEGADO);
    }

    public RespTimbrarCFDI timbrarCFDIAddenda(String usuario, String claveAcceso, String cfdiB64) {
        return responder(new RespTimbrarCFDI(), acceso(usuario, claveAcceso) ? timbrar(cfdiB64) : DENEGADO);
    }

    public RespCancelarCFDI cancelarCFDI(String usuario, String claveAcceso, String rfcEmisor, String uuid, String keyPEM, String cerPEM) {
        return responder(new RespCancelarCFDI(), acceso(usuario, claveAcceso) ? cancelar(rfcEmisor, uuid) : DENEGADO);
    }

    public RespRecuperarCFDI recuperarCFDI(String usuario, String claveAcceso, String uuid) {
        String[] cfdi = timbrados.get(uuid);
        return responder(new RespRecuperarCFDI(), !acceso(usuario, claveAcceso) ? DENEGADO : cfdi == null ? DESCONOCIDO : new String[] {"200", "CFDI recuperado", cfdi[1]});
    }

    // Adds a Complemento with a TimbreFiscalDigital, before any Addenda, to the CFDI in Base64.
    private static String[] timbrar(String cfdiB64) {
        try {
            DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
            fabrica.setNamespaceAware(true);
            Document cfdi = fabrica.newDocumentBuilder().parse(new ByteArrayInputStream(Base64.getMimeDecoder().decode(cfdiB64)));
            Element comprobante = cfdi.getDocumentElement();
            String ns = comprobante.getNamespaceURI(), tfd = "http://www.sat.gob.mx/TimbreFiscalDigital";
            if (!"Comprobante".equals(comprobante.getLocalName()) || !String.valueOf(ns).matches("http://www\\.sat\\.gob\\.mx/cfd/[34]")) {
                return new String[] {"400", "La raiz no es un cfdi:Comprobante", null};
            }
            if (cfdi.getElementsByTagNameNS(tfd, "TimbreFiscalDigital").getLength() > 0) {
                return new String[] {"409", "El CFDI ya esta timbrado", null};
            }
            Element complemento = hijo(comprobante, "Complemento");
            if (complemento == null) {
                complemento = (Element) comprobante.insertBefore(cfdi.createElementNS(ns, "cfdi:Complemento"), hijo(comprobante, "Addenda"));
            }
            String uuid = UUID.randomUUID().toString().toUpperCase();
            Element timbre = (Element) complemento.appendChild(cfdi.createElementNS(tfd, "tfd:TimbreFiscalDigital"));
            timbre.setAttribute("Version", "1.1");
            timbre.setAttribute("UUID", uuid);
            timbre.setAttribute("FechaTimbrado", String.format("%tFT%<tT", new Date()));
            StringWriter xml = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(cfdi), new StreamResult(xml));
            timbrados.put(uuid, new String[] {hijo(comprobante, "Emisor").getAttribute("Rfc"), xml.toString(), null});
            return new String[] {"200", "CFDI timbrado", xml.toString()};
        } catch (Exception e) {
            return new String[] {"400", "No es un CFDI en Base64: " + e.getMessage(), null};
        }
    }

    private static synchronized String[] cancelar(String rfcEmisor, String uuid) {
        String[] cfdi = timbrados.get(uuid);
        if (cfdi == null) {
            return DESCONOCIDO;
        } else if (!cfdi[0].equals(rfcEmisor)) {
            return new String[] {"403", "El RFC no es el del emisor", null};
        } else if (cfdi[2] != null) {
            return new String[] {"409", "CFDI ya cancelado el " + cfdi[2], null};
        }
        cfdi[2] = String.format("%tFT%<tT", new Date());
        return new String[] {"200", "CFDI cancelado", "Acuse de cancelacion: UUID " + uuid + ", RfcEmisor " + rfcEmisor + ", Fecha " + cfdi[2]};
    }

    private static Element hijo(Element comprobante, String nombre) {
        return (Element) comprobante.getElementsByTagNameNS(comprobante.getNamespaceURI(), nombre).item(0);
    }

    // The account and the PAC are parameters of the service in server-config.wsdd.
    private static Object opcion(String nombre) {
        return MessageContext.getCurrentContext().getService().getOption(nombre);
    }

    private static boolean acceso(String usuario, String claveAcceso) {
        return opcion("usuario").equals(usuario) && opcion("claveAcceso").equals(claveAcceso);
    }

    private static <T extends Respuesta> T responder(T respuesta, String[] resultado) {
        respuesta.setCodigo(resultado[0]);
        respuesta.setMensaje(resultado[1]);
        respuesta.setDatos(resultado[2]);
        return respuesta;
    }
}
