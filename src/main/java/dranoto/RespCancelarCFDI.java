package dranoto;

/**
 * Response whose datos is the cancellation receipt.
 */
public class RespCancelarCFDI extends Respuesta {
}
