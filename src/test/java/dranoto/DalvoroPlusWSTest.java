/*
 * Starts an Axis HTTP server on a free local port once for the class, then drives every operation
 * three ways: through the locator with a URL, through the locator with an endpoint set by port
 * name, and through the proxy. The address and the proxy are static, set in iniciarServidor and
 * shared by all tests. Tests that cancel or recover first stamp a CFDI, because the UUID they need
 * exists only after stamping on the same server.
 */
package dranoto;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.net.URL;
import java.util.Base64;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs each job against the stand-in for the remote service in stubs/, served in this JVM.
 */
public class DalvoroPlusWSTest {
    /**
     * RFC must equal the Emisor Rfc written into XML, since cancellation compares the two.
     */
    private static final String USUARIO = "demo", CLAVE = "demo-clave", RFC = "AAA010101AAA";
    /**
     * A Comprobante root in the cfd/4 namespace is what the served service accepts; any other root
     * gives 400.
     */
    private static final String XML = "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/4\"><cfdi:Emisor Rfc=\"" + RFC + "\"/></cfdi:Comprobante>";
    private static final String CFDI = b64(XML);
    private static String direccion;
    private static DalvoroPlusWSPortTypeProxy proxy;

    @BeforeClass
    public static void iniciarServidor() throws Exception {
        SimpleAxisServer servidor = new SimpleAxisServer();
        // Port 0 lets the operating system pick a free port, which is read back below to build the
        // address.
        servidor.setServerSocket(new ServerSocket(0));
        // Runs the server on a daemon thread, so it does not keep the JVM alive after the tests.
        servidor.start(true);
        direccion = "http://localhost:" + servidor.getServerSocket().getLocalPort() + "/axis/services/DalvoroPlusWSPort";
        proxy = new DalvoroPlusWSPortTypeProxy(direccion);
    }

    private static String b64(String xml) {
        return Base64.getEncoder().encodeToString(xml.getBytes());
    }

    // Checks that the CFDI came back stamped and returns the UUID of its TimbreFiscalDigital.
    private static String uuid(Respuesta timbrado) {
        assertTrue(timbrado.getDatos().contains("<cfdi:Complemento><tfd:TimbreFiscalDigital "));
        // The text after the first UUID=" begins with the 36-character uppercase UUID (8-4-4-4-12
        // with hyphens), so taking 36 characters leaves out the closing quote.
        return timbrado.getDatos().split("UUID=\"")[1].substring(0, 36);
    }

    @Test
    public void getPACActual() throws Exception {
        RespConsultaPac pac = new DalvoroPlusWSLocator().getDalvoroPlusWSPort(new URL(direccion)).getPACActual(USUARIO, CLAVE);
        assertEquals("PAC local de pruebas", pac.getDatos());
    }

    @Test
    public void timbrarCFDI() throws Exception {
        uuid(proxy.timbrarCFDI(USUARIO, CLAVE, CFDI));
    }

    @Test
    public void timbrarCFDI2() throws Exception {
        uuid(proxy.timbrarCFDI2(USUARIO, CLAVE, CFDI));
    }

    @Test
    public void timbrarCFDIAddenda() throws Exception {
        String addenda = "<cfdi:Addenda><Pedido/></cfdi:Addenda>";
        // The Addenda is placed before the closing tag, so the stamped result must have the
        // Complemento inserted ahead of it, which the later assertion checks.
        RespTimbrarCFDI timbrado = proxy.timbrarCFDIAddenda(USUARIO, CLAVE, b64(XML.replace("</cfdi:Comprobante>", addenda + "</cfdi:Comprobante>")));
        uuid(timbrado);
        assertTrue(timbrado.getDatos().contains("</cfdi:Complemento>" + addenda));
    }

    @Test
    public void cancelarCFDI() throws Exception {
        DalvoroPlusWSLocator locator = new DalvoroPlusWSLocator();
        locator.setEndpointAddress("DalvoroPlusWSPort", direccion);
        DalvoroPlusWSPortType puerto = (DalvoroPlusWSPortType) locator.getPort(DalvoroPlusWSPortType.class);
        String uuid = uuid(puerto.timbrarCFDI(USUARIO, CLAVE, CFDI));
        RespCancelarCFDI acuse = puerto.cancelarCFDI(USUARIO, CLAVE, RFC, uuid, "key", "cer");
        assertEquals("200", acuse.getCodigo());
        assertTrue(acuse.getDatos().contains(uuid));
    }

    @Test
    public void recuperarCFDI() throws Exception {
        RespTimbrarCFDI timbrado = proxy.timbrarCFDI(USUARIO, CLAVE, CFDI);
        // Recovery must return exactly the XML that was stamped, character for character.
        assertEquals(timbrado.getDatos(), proxy.recuperarCFDI(USUARIO, CLAVE, uuid(timbrado)).getDatos());
    }

    @Test
    public void locatorPorNombreDePuerto() throws Exception {
        DalvoroPlusWSLocator locator = new DalvoroPlusWSLocator();
        locator.setEndpointAddress("DalvoroPlusWSPort", direccion);
        assertEquals("200", locator.getDalvoroPlusWSPort().getPACActual(USUARIO, CLAVE).getCodigo());
        Object puerto = locator.getPort(new QName("urn:flo_api", "DalvoroPlusWSPort"), null);
        assertEquals("200", ((DalvoroPlusWSPortType) puerto).getPACActual(USUARIO, CLAVE).getCodigo());
        // Only DalvoroPlusWSPort is a known port name; an invalid URL is accepted when set and
        // fails only when the port is requested.
        assertThrows(ServiceException.class, () -> locator.setEndpointAddress("OtroPort", direccion));
        locator.setDalvoroPlusWSPortEndpointAddress("no es una URL");
        assertThrows(ServiceException.class, () -> locator.getDalvoroPlusWSPort());
    }

    @Test
    public void proxyConEndpointFijadoDespues() throws Exception {
        DalvoroPlusWSPortTypeProxy otro = new DalvoroPlusWSPortTypeProxy();
        // A proxy built without an address uses the locator's default address until setEndpoint
        // replaces it.
        assertEquals(new DalvoroPlusWSLocator().getDalvoroPlusWSPortAddress(), otro.getEndpoint());
        otro.setEndpoint(direccion);
        assertEquals("200", otro.getPACActual(USUARIO, CLAVE).getCodigo());
    }

    @Test
    public void rechazaClaveIncorrectaYTextoQueNoEsCFDI() throws Exception {
        assertEquals("401", proxy.timbrarCFDI(USUARIO, "otra", CFDI).getCodigo());
        // Text that fails Base64 decoding or XML parsing gives 400 rather than a SOAP fault, and
        // so does a document whose root is not a CFDI Comprobante.
        assertEquals("400", proxy.timbrarCFDI(USUARIO, CLAVE, "no es Base64").getCodigo());
        assertEquals("400", proxy.timbrarCFDI(USUARIO, CLAVE, b64("<Factura/>")).getCodigo());
    }

    @Test
    public void rechazaUUIDDesconocidoYOtroRFC() throws Exception {
        // An unknown UUID gives 404; a real UUID cancelled with an RFC other than its issuer's
        // gives 403.
        assertEquals("404", proxy.recuperarCFDI(USUARIO, CLAVE, "desconocido").getCodigo());
        String uuid = uuid(proxy.timbrarCFDI(USUARIO, CLAVE, CFDI));
        assertEquals("403", proxy.cancelarCFDI(USUARIO, CLAVE, "BBB010101BBB", uuid, "key", "cer").getCodigo());
    }
}
