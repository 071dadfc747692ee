/*
 * Maps a TicketEntity to a Ticket by copying only the cod_sunat value, with null becoming "" and a
 * null entity giving null.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.TicketEntity;
import com.project.posandroid.domain.model.Ticket;

public class TicketDataMapper {

    public Ticket transformTicketEntityToTicket(TicketEntity ticketEntity){
        if (ticketEntity == null)
            return null;
        Ticket ticket = new Ticket();
        ticket.setCodeSunat(ticketEntity.getCod_sunat() != null ? ticketEntity.getCod_sunat() : "");
        return ticket;
    }


}
