/*
 * Response bean for the PAC query; every property comes from Respuesta.
 */
package dranoto;

public class RespConsultaPac extends Respuesta {
}
