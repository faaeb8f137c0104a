package dranoto;

/**
 * Response whose datos is the recovered CFDI XML.
 */
public class RespRecuperarCFDI extends Respuesta {
}
