package dranoto;

/**
 * Response whose datos is the stamped CFDI XML.
 */
public class RespTimbrarCFDI extends Respuesta {
}
