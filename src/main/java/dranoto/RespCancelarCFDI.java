/*
 * Response bean for cancellation; all its properties are inherited from Respuesta.
 */
package dranoto;

public class RespCancelarCFDI extends Respuesta {
}
