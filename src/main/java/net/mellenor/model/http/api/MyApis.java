/*
 * Holds only a base address constant and declares no endpoints.
 */
package net.mellenor.model.http.api;

public interface MyApis {
    String HOST="http://192.168.1.118:7070/";



}
