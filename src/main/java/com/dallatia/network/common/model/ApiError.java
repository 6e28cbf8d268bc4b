package com.dallatia.network.common.model;

/**
 * The empty data of a request or reply that carries none.
 */
public class ApiError {
}
