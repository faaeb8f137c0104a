package dranoto;

/**
 * Response whose datos is the stamped CFDI XML.
 */
public class RespTimbrarCFDI2 extends Respuesta {
}
