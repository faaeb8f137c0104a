/*
 * Common base of the five response beans. Its three nullable string properties are read and
 * written by Axis's bean serializer through these getter and setter pairs, which supply the
 * property names. All three stay null until they are set.
 */
package dranoto;

import java.io.Serializable;

/**
 * Properties of every response: codigo ("200" on success), mensaje (what happened, or the error) and
 * datos (the PAC's name, the stamped or recovered CFDI XML, or the cancellation receipt).
 */
public abstract class Respuesta implements Serializable {
    private String codigo;
    private String mensaje;
    private String datos;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getDatos() {
        return datos;
    }

    public void setDatos(String datos) {
        this.datos = datos;
    }
}
