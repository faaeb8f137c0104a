/*
 * Response bean for recovering a stamped CFDI; properties come from Respuesta.
 */
package dranoto;

public class RespRecuperarCFDI extends Respuesta {
}
